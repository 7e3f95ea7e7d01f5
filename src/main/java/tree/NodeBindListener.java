package tree;

/**
 * The host of a node list (a course tree); each node type casts it to the listener it needs
 * when its row is bound.
 */
public interface NodeBindListener {
}
