/*
 * Callback for selection changes; AddonListActivity shows its proceed button only while the list
 * is non-empty.
 */
package io.buildrelease.Interfaces;

import java.util.List;

public interface SelectedAddonInterface {
    void selected(List<String> list);
}
