/*
 * Callback that reports a clicked position as an int index.
 */
package com.welronor.med.main.medicine.medicineDetails;

public interface RecyclerViewClickListener {
    void onClick(int position);
}
