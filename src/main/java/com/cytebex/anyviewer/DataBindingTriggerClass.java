/*
 * An empty public class that declares no fields, methods or behaviour.
 */
package com.cytebex.anyviewer;

public class DataBindingTriggerClass {
}
