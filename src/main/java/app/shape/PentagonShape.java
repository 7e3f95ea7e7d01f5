/*
 * Builds a ten-point outline from a ring of ControlPoints that alternates the five vertices of a
 * unit pentagon with the midpoints of its edges. Pulling the midpoints toward the centre by the
 * zoom factor turns the pentagon into a star-like shape. reset rebuilds the ring, flips y for
 * screen coordinates and moves the top-left corner to the origin. resize, setScale, translate and
 * setZoom then size and place the shape, and syncBounds keeps bounds in step using the extreme
 * vertices. scale always equals the shape's current width.
 */
package app.shape;

import android.graphics.RectF;

public class PentagonShape {
    /**
     * Unit-radius pentagon vertices as x,y pairs with y pointing up, in this order: left, top,
     * right, lower right, lower left.
     */
    public static final float[] PENTAGON_VERTICES = {
            0.0f - 0.9511f,
            0.0f + 0.309f,
            0.0f + 0.0f,
            0.0f + 1.0f,
            0.0f + 0.9511f,
            0.0f + 0.309f,
            0.0f + 0.5878f,
            0.0f - 0.809f,
            0.0f - 0.5878f,
            0.0f - 0.809f,
    };
    /**
     * Height-to-width ratio of that pentagon: (1 + 0.809) / (0.9511 + 0.9511) ≈ 0.951. resize uses
     * it to turn a height into a width.
     */
    public static final float BASE_SCALE =
            (PENTAGON_VERTICES[3] - PENTAGON_VERTICES[7])
                    / (PENTAGON_VERTICES[4] - PENTAGON_VERTICES[0]);

    /**
     * Current width: reset makes it 0.9511, the width after updateBounds halves the unit pentagon,
     * and setScale multiplies the nodes by new width over old width.
     */
    public float scale = 0.9511f;

    public RectF bounds = new RectF();

    /**
     * Last zoom after clamping to 0.3–0.9; setZoom compares against it to skip rebuilds.
     */
    public float zoom;

    public ControlPoint head;
    /**
     * Ring of ten points in which even indices are vertices and odd indices are edge midpoints;
     * nodes[9].next wraps back to nodes[0].
     */
    public ControlPoint[] nodes;

    public PentagonShape() {
        this(0.5f);
    }

    public PentagonShape(float zoom) {
        this.zoom = 0.5f;
        reset(zoom);
    }

    public static float getBaseScale() {
        return BASE_SCALE;
    }

    public static float toNormalized(float coordinate) {
        return coordinate / getBaseScale();
    }

    public RectF getBounds() {
        // Returns a copy, so callers cannot move the internal bounds out of step with the nodes.
        return new RectF(this.bounds);
    }

    public ControlPoint getNode(int i) {
        // Exposes the live point. The index must be 0 to 9, and changing the point's coordinates
        // does not update bounds.
        return this.nodes[i];
    }

    public final void initNodes() {
        // The nodes are allocated once and reused on later resets; only their coordinates are
        // rewritten.
        if (this.head == null) {
            this.head = new ControlPoint(PENTAGON_VERTICES[0], PENTAGON_VERTICES[1]);
        } else {
            this.head.x = PENTAGON_VERTICES[0];
            this.head.y = PENTAGON_VERTICES[1];
        }

        if (this.nodes == null) {
            this.nodes = new ControlPoint[10];
            this.nodes[0] = this.head;

            int i;
            for (i = 1; i < 10; ++i) {
                this.nodes[i] = new ControlPoint();
                this.nodes[i - 1].next = this.nodes[i];
            }

            this.nodes[9].next = this.nodes[0];
        }

        ControlPoint node = this.head;
        int i;
        // Steps two links at a time, so the vertices land in slots 0, 2, 4, 6 and 8.
        for (i = 0; i < 5; ++i) {
            node.x = PENTAGON_VERTICES[i * 2 + 0];
            node.y = PENTAGON_VERTICES[i * 2 + 1];
            node = node.next.next;
        }
        node = this.head;
        // Each odd slot gets the midpoint of its two neighbours; nodes[9] averages nodes[8] and
        // nodes[0] through the ring wrap.
        for (i = 0; i < 5; ++i) {
            ControlPoint node2 = node.next;
            node2.x = (node.x + node.next.next.x) / 2.0f;
            node2.y = (node.y + node.next.next.y) / 2.0f;
            node = node.next.next;
        }
    }

    public void translate(float x, float y) {
        // Moves the shape so the top-left of its bounds becomes (x, y); bounds must already be
        // current.
        this.offsetNodes(x - this.bounds.left, y - this.bounds.top);
        this.syncBounds();
    }

    public final void offsetNodes(float dx, float dy) {
        for (int i = 0; i < nodes.length; i++) {
            nodes[i].x += dx;
            nodes[i].y += dy;
        }
    }

    public final void reset(float zoom) {
        // Order matters here. Zoom must scale the midpoints while the pentagon is still centred on
        // the origin, and updateBounds then needs bounds taken from the unzoomed vertices.
        this.scale = 0.9511f;
        initNodes();
        syncBounds();
        applyZoomLimit(zoom);
        updateBounds();
    }

    public final void updateBounds() {
        // Flips y to point down, shifts by (-left, top) and halves every coordinate. For the unit
        // pentagon, the left vertex ends at x 0 and the top vertex at y 0, giving a box 0.9511
        // wide and (0.809 + 1) / 2 = 0.9045 tall.
        float dx = -this.bounds.left;
        float dy = this.bounds.top;
        for (int i = 0; i < this.nodes.length; i++) {
            this.nodes[i].y = -this.nodes[i].y + dy;
            this.nodes[i].x = dx + this.nodes[i].x;
            this.nodes[i].x = this.nodes[i].x / 2.0f;
            this.nodes[i].y = this.nodes[i].y / 2.0f;
        }
        syncBounds();
    }

    public void resize(int x, int y, int sz) {
        // sz becomes the height: for sz = 100, newScale ≈ 105.2 becomes the width, and the height
        // is 105.2 × 0.951 ≈ 100.
        float newScale = (float) sz / BASE_SCALE;
        // Scaling is done with the top-left at the origin, so the shape grows from that corner
        // before it moves to (x, y).
        offsetNodes(-this.bounds.left, -this.bounds.top);
        setScale(newScale);
        offsetNodes(x, y);
        syncBounds();
    }

    public final void setScale(float scalar) {
        // Scales about the origin, so callers first put the top-left corner there; a factor of
        // exactly 1 skips the loop.
        float f = scalar / this.scale;
        if (f == 1.0f) {
            return;
        }
        for (int i = 0; i < this.nodes.length; i++) {
            ControlPoint node = this.nodes[i];
            node.x = node.x * f;
            ControlPoint node2 = this.nodes[i];
            node2.y = node2.y * f;
        }
        this.scale = scalar;
    }

    public void setZoom(float zoom) {
        // Compares against the clamped value, so an out-of-range zoom such as 1.0 triggers a
        // rebuild on every call.
        if (this.zoom == zoom) {
            return;
        }
        // Saves size and position, rebuilds at base size with the new zoom, then restores both.
        // setScale works here because reset leaves the top-left corner at the origin.
        float scale = this.scale;
        float left = this.bounds.left;
        float top = this.bounds.top;
        reset(zoom);
        setScale(scale);
        translate(left, top);
    }

    public final void applyZoomLimit(float zoom) {
        // For example, a zoom of 0.5 moves each edge midpoint halfway to the centre, while the
        // vertices in even slots stay where they are.
        if (zoom < 0.3f) {
            zoom = 0.3f;
        } else if (zoom > 0.9f) {
            zoom = 0.9f;
        }

        for (int i = 1; i < this.nodes.length; i += 2) {
            ControlPoint node = this.nodes[i];
            node.x = node.x * zoom;
            ControlPoint node2 = this.nodes[i];
            node2.y = node2.y * zoom;
        }

        this.zoom = zoom;
    }

    public final void syncBounds() {
        // Bounds come only from four vertices; the midpoints stay inside them because zoom never
        // exceeds 0.9. After reset, y points down, so nodes[2] is the top vertex and nodes[8] a
        // bottom one.
        this.bounds.top = this.nodes[2].y;
        this.bounds.right = this.nodes[4].x;
        this.bounds.bottom = this.nodes[8].y;
        this.bounds.left = this.nodes[0].x;
    }
}
