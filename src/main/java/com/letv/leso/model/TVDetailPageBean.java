package com.letv.leso.model;

/**
 * One programme entry of the TV programme answer (getStartvProgram.json), parsed by
 * TVDetailRequest. No code reads any of its values yet, so it declares none.
 */
public class TVDetailPageBean {
}
