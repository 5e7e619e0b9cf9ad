/*
 * Value object for one menu entry; its title and action are set once in the constructor and never
 * change.
 */
package com.ellatia.seller.widgets.powermenu;

import com.ellatia.common.model.ProductAction;

/**
 * A product menu entry: its title and the action it starts.
 */
public class PowerMenuItem {

    private final String title;
    private final ProductAction action;

    public PowerMenuItem(String title, ProductAction action) {
        this.title = title;
        this.action = action;
    }

    public ProductAction getAction() {
        return action;
    }
}
