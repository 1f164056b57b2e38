/*
 * Single-method callback that passes one int steps value to whatever implements it.
 */
package com.lanvetia.jupaoapp.step.accelerometer;

public interface StepValuePassListener {
    public void stepChanged(int steps);
}
