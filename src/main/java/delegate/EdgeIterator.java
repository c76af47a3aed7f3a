package delegate;

import java.util.Iterator;

import collect.AbstractIterator;
import collect.RegularImmutableSet;

import com.google.common.graph.Graph;

/**
 * Base class for iterators over the edges of a graph: it walks the graph's nodes and, for each
 * current node, the iterator returned by the graph's successors.
 */
public abstract class EdgeIterator extends AbstractIterator {

  public final Graph graph;
  public final Iterator nodeIterator;

  public Object current = null;
  /**
   * The iterator starts out empty, so the first advanceNode call passes its check and moves to the
   * first node.
   */
  public Iterator successorIterator = RegularImmutableSet.EMPTY.iterator();

  public EdgeIterator(Graph graph) {
    this.graph = graph;
    // The node iterator is taken once here. Every edge iteration follows this single pass over the
    // nodes.
    this.nodeIterator = graph.nodes().iterator();
  }

  /**
   * Finds the next node, and sets up the successor iterator accordingly.
   *
   * @return false iff there were no more nodes
   */
  public final boolean advanceNode() {
    // Moving on before the current successors are drained would lose edges, so it throws instead.
    if (successorIterator.hasNext()) {
      throw new IllegalStateException();
    }
    if (!nodeIterator.hasNext()) {
      return false;
    }
    current = nodeIterator.next();
    successorIterator = graph.successors(current).iterator();
    return true;
  }
}
