/*
 * Contract for a deferred, argument-free step that the launcher runs later.
 */
package com.torlevex.activity;

interface Action {
    void execute();
}
