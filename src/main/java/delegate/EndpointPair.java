/*
 * Stores two non-null nodes plus an int kind, and every method switches on that kind. For kind 0,
 * source2 and target2 return the nodes, and equals requires the other pair to be directed too
 * before comparing position by position. For other kinds those accessors throw, and equals accepts
 * the nodes in either order. DirectedEdgeIterator creates kind 0 pairs.
 */
package delegate;

import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

import collect.ArrayIterator;

/**
 * An immutable pair of the two endpoints of a graph edge. Kind {@code 0} is a directed edge with a
 * source and a target; any other kind is an undirected edge, whose equality and hash code ignore
 * the order of the two nodes.
 */
public final class EndpointPair<N> implements Iterable<N> {

  public final N sourceNode;
  public final N targetNode;
  public final int kind;

  public EndpointPair(N nodeU, int kind, N nodeV) {
    this.kind = kind;
    // A null node throws here, so the later methods call equals and hashCode on both nodes without
    // guards.
    this.sourceNode = Objects.requireNonNull(nodeU);
    this.targetNode = Objects.requireNonNull(nodeV);
  }

  public final boolean isDirected() {
    switch (this.kind) {
      case 0:
        return true;
      default:
        return false;
    }
  }

  public final N source2() {
    switch (this.kind) {
      case 0:
        return this.sourceNode;
      default:
        throw new UnsupportedOperationException(
            "Cannot call source()/target() on a EndpointPair from an undirected graph. Consider"
                + " calling adjacentNode(node) if you already have a node, or nodeU()/nodeV() if"
                + " you don't.");
    }
  }

  @Override
  public final boolean equals(Object object) {
    switch (this.kind) {
      case 0:
        if (object == this) {
          return true;
        }
        if (!(object instanceof EndpointPair)) {
          return false;
        }
        EndpointPair<?> other = (EndpointPair<?>) object;
        if (isDirected() != other.isDirected()) {
          return false;
        }

        // other is known to be directed at this point, so its source2 and target2 cannot throw.
        return sourceNode.equals(other.source2()) && targetNode.equals(other.target2());
      default:
        if (object == this) {
          return true;
        }
        if (!(object instanceof EndpointPair)) {
          return false;
        }

        EndpointPair<?> endpointPair = (EndpointPair<?>) object;
        if (isDirected() != endpointPair.isDirected()) {
          return false;
        }

        // Tries the same order first and then the swapped order, so [a, b] equals [b, a].
        if (sourceNode.equals(endpointPair.sourceNode)) {
          return targetNode.equals(endpointPair.targetNode);
        }
        return sourceNode.equals(endpointPair.targetNode) && targetNode.equals(endpointPair.sourceNode);
    }
  }

  public final N target2() {
    switch (this.kind) {
      case 0:
        return this.targetNode;
      default:
        throw new UnsupportedOperationException(
            "Cannot call source()/target() on a EndpointPair from an undirected graph. Consider"
                + " calling adjacentNode(node) if you already have a node, or nodeU()/nodeV() if"
                + " you don't.");
    }
  }

  @Override
  public final int hashCode() {
    switch (this.kind) {
      case 0:
        // Arrays.hashCode depends on order, so <a -> b> and <b -> a> usually hash differently,
        // which matches equals treating them as distinct.
        return Arrays.hashCode(new Object[] {this.sourceNode, this.targetNode});
      default:

        // The sum is symmetric, so swapped undirected pairs, which are equal, also hash the same:
        // nodes hashing to 3 and 5 give 8 in either order.
        return sourceNode.hashCode() + targetNode.hashCode();
    }
  }

  @Override
  public final Iterator<N> iterator() {
    switch (this.kind) {
      case 0:
        {
          Object[] nodes = {this.sourceNode, this.targetNode};
          // Both kinds iterate the same way, source then target; these checks confirm the 0 to 2
          // range over the two-element array before it is wrapped.
          Preconditions.checkPositionIndexes(0, 2, 2);
          Preconditions.checkPositionIndex(0, 2);
          return new ArrayIterator(2, nodes);
        }
      default:
        {
          Object[] nodes = {this.sourceNode, this.targetNode};
          Preconditions.checkPositionIndexes(0, 2, 2);
          Preconditions.checkPositionIndex(0, 2);
          return new ArrayIterator(2, nodes);
        }
    }
  }

  @Override
  public final String toString() {
    switch (this.kind) {
      case 0:
        // Directed pairs print with an arrow and undirected pairs in brackets, for example <a ->
        // b> versus [a, b].
        return "<" + this.sourceNode + " -> " + this.targetNode + ">";
      default:

        return "[" + sourceNode + ", " + targetNode + "]";
    }
  }
}
