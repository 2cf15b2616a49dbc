/*
 * Mutable holder of four double coordinates and an integer id.
 */
package app.ui;

public final class Vertex {
    public double x;
    public double y;
    public double z;
    public double w;
    public int id;
}
