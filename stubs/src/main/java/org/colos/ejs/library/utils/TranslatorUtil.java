package org.colos.ejs.library.utils;

/** Stand-in for the simulation runtime's translator tool, which this program never opens. */
public class TranslatorUtil { }
