/*
 * Callback reporting the adapter position of a tapped list item.
 */
package com.welronor.med.main.home;

public interface RecyclerViewClickListener {
    void onClick(int position);

}
