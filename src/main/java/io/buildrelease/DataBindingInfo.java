package io.buildrelease;

/**
 * Declares an empty public class; it has no fields or methods.
 */
public class DataBindingInfo {
}
