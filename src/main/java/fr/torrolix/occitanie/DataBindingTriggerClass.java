/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package fr.torrolix.occitanie;

public class DataBindingTriggerClass {
}
