package delegate;

import java.util.Objects;

import com.google.common.graph.Graph;

/**
 * Iterates over the edges of a graph, returning each as a directed {@link EndpointPair} from the
 * current node to one of its successors.
 */
public final class DirectedEdgeIterator extends EdgeIterator {

  @Override
  public final Object computeNext() {
    // The loop skips past nodes that have no successors, so it only returns once an edge is
    // available.
    while (!successorIterator.hasNext()) {
      if (!advanceNode()) {
        // no nodes left: mark the iterator as finished
        state = 3;
        return null;
      }
    }

    // Each edge comes out directed from the current node to one successor.
    return new EndpointPair<>(Objects.requireNonNull(current), 0, successorIterator.next());
  }

  public DirectedEdgeIterator(Graph graph) {
    super(graph);
  }
}
