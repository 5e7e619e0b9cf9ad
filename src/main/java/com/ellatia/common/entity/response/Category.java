/*
 * Describes one category node by id, name and icon and nests subcategories in children, so
 * categories form a tree of any depth; a leaf's children may be null or empty.
 */
package com.ellatia.common.entity.response;

import java.util.List;

public class Category {
    private String id;
    private String name;
    private String icon;
    private List<Category> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public List<Category> getChildren() {
        return children;
    }
}
