package app.learn.tree;

/**
 * Listener handed to each tree node when it binds its row. It declares nothing itself: a node
 * casts it to the listener its rows call (CourseItemListener, CourseClickListener).
 */
public interface NodeListener {
}
