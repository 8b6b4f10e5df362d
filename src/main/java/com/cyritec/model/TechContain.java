package com.cyritec.model;

/**
 * One FLIKE row: an action found by a phrase that contains the query. It holds TechOds' fields.
 */
public class TechContain extends TechOds {
}
