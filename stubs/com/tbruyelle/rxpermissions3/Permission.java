// Stands in for com.github.tbruyelle:rxpermissions (RxPermissions 3), which no registry here
// serves. Only what StudioActivity and MainActivity read: one permission's name and whether it
// was granted.
package com.tbruyelle.rxpermissions3;

/**
 * The answer for one permission.
 */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
