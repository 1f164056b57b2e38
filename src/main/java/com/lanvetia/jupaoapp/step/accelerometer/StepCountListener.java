/*
 * Single-method callback with no arguments or result; each implementer decides what countStep
 * does.
 */
package com.lanvetia.jupaoapp.step.accelerometer;

public interface StepCountListener {
    public void countStep();
}
