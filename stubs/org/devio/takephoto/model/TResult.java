package org.devio.takephoto.model;

/**
 * Stand-in for TakePhoto's result type, which no registry serves. The code only passes it
 * along, so it has no members.
 */
public class TResult {
}
