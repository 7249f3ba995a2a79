/*
 * Told of selected options, current page index and whether a user chose them.
 */
package app.filter;

import java.util.List;

public interface SelectionListener {

    void onSelect(List<Integer> options, int currentPageIndex, boolean isFromUser);
}
