/*
 * Callback that reports one chosen id as a string.
 */
package io.buildrelease.Interfaces;

public interface SelectedPeriodInterfaceAddon {
    void selectedID(String id);
}
