/*
 * Pairs two int values, name and icon, as public mutable fields.
 */
package com.eldetix.network.vo;

public class Tool {
    public int name;
    public int icon;

    public Tool(int name,int icon){
        this.name = name;
        this.icon = icon;
    }
}
