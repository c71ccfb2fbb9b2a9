/*
 * Three quiz game states, declared from prepared through in progress.
 */
package com.brirelor.wakiex.presentation.model;

public enum GameQuizStateType {
    PREPARED,
    STARTING,
    IN_PROGRESS
}
