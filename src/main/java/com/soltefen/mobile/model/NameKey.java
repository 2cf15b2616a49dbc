/*
 * Pairs a name with an index, but equality and hash use the name only, so NameKey("a", 0) and
 * NameKey("a", 3) are equal and collide in sets and maps.
 */
package com.soltefen.mobile.model;

public final class NameKey {

    public final String name;
    public final int index;

    public NameKey(String name, int index) {
        this.name = name;
        this.index = index;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NameKey name1 = (NameKey) obj;
        return name.equals(name1.name);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }
}
