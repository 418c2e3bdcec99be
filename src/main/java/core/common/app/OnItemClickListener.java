/*
 * Callback given the adapter position of a tapped row.
 */
package core.common.app;

/**
 * Told the position of a tapped list row.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
