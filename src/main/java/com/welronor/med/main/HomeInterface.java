package com.welronor.med.main;

/**
 * Lets the Home tab's fragment switch HomeActivity to the Store tab.
 */
public interface HomeInterface {
    void onOpenMedicineFragment();

    /**
     * id is the category whose products the Store tab lists.
     */
    void onOpenMedicineFragmentWithCategory(String id);
}
