/*
 * Mutable holder of a vertex list with a position and size; the list starts empty.
 */
package app.ui;

import java.util.ArrayList;

public final class Shape {
    public ArrayList<Vertex> vertices;
    public double x;
    public double y;
    public double width;
    public double height;

    public Shape() {
        vertices = new ArrayList<>();
    }
}
