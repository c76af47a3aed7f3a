package delegate;

import java.util.HashSet;
import java.util.Objects;

import com.google.common.graph.Graph;

/**
 * Iterates over the edges of a graph, returning each as an undirected {@link EndpointPair} of a
 * successor and the current node, skipping successors that were already a current node.
 */
public final class UndirectedEdgeIterator extends EdgeIterator {

  // Nodes that have already been the current node.
  public HashSet visited;

  @Override
  public final Object computeNext() {
    while (true) {
      Objects.requireNonNull(visited);
      while (successorIterator.hasNext()) {
        Object successorCandidate = successorIterator.next();
        // A successor that was already a current node has had this edge returned from its own
        // side. Skipping it reports each undirected edge once.
        if (!visited.contains(successorCandidate)) {
          return new EndpointPair<>(successorCandidate, 1, Objects.requireNonNull(current));
        }
      }
      // The current node is marked only after its successors are drained. A self-loop is therefore
      // still returned once.
      visited.add(current);
      if (!advanceNode()) {
        visited = null; // mark visited invalid
        state = 3;
        return null;
      }
    }
  }

  public UndirectedEdgeIterator(Graph graph) {
    super(graph);
  }
}
