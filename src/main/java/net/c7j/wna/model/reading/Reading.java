/*
 * Mutable pair of a double value and an int count, both zero until their setters run.
 */
package net.c7j.wna.model.reading;

public class Reading {

    private double value;

    private int count;


    public double getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }


    public void setValue(double value) {
        this.value = value;
    }

    public void setCount(int count) {
        this.count = count;
    }


}
