/*
 * Holds one card's id, name, icon and description as plain text, with getters and setters that
 * neither check nor convert the values.
 */
package com.letv.leso.http.bean;

/**
 * One card the user can pick for the home screen (getAllCards.json).
 */
public class DefineCardBean {

    private String id;

    private String name;

    private String icon;

    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
