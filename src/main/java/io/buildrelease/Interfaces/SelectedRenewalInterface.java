/*
 * Callback that reports the current list of selected string values.
 */
package io.buildrelease.Interfaces;

import java.util.List;

public interface SelectedRenewalInterface {
    void selected(List<String> list);
}
