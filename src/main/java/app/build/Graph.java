package app.build;

import java.util.Set;

/** The graph the edge iterators walk: its nodes and the successors they take. */
public interface Graph {
    Set<?> nodes();

    Set<?> successors(Object node);
}
