package com.lanvetia.jupaoapp.event;

/**
 * Marker of the events sent over greenrobot EventBus.
 */
public interface IEvent {
}
