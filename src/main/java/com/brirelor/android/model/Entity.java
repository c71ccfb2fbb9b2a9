/*
 * Serializable base model with an integer id, valid only when positive.
 */
package com.brirelor.android.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class Entity implements Serializable {
    private int id;

    public Entity setId(int id) {
        this.id = id;
        return this;
    }

    public boolean isValid() {
        return (getId() > 0);
    }

}
