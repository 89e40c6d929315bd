/*
 * Immutable pair of two values, read through its public final fields.
 */
package net.c7j.wna.mvp.base;

public class Arg<K, V> {

    public final K first;
    public final V second;

    public Arg(K first, V second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        // String.valueOf prints null parts as "null" instead of throwing.
        StringBuilder sb = new StringBuilder("Arg{").append(String.valueOf(this.first)).append(" ").append(String.valueOf(this.second)).append("}");
        return sb.toString();
    }
}
