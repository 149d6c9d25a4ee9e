package com.lorviria.geti.dto;

/**
 * One entry of the app menu sheet: a label and a drawable resource id.
 */
public class Admission24IconItemsDTO {

    private String itemName;
    private int itemIcon;

    public Admission24IconItemsDTO(String itemName, int itemIcon) {
        this.itemName = itemName;
        this.itemIcon = itemIcon;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(int itemIcon) {
        this.itemIcon = itemIcon;
    }

}
