/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.bumptech.glide.annotation.compiler;

public class GlideIndexer_GlideModule_io_buildrelease_Network_UnsafeOkHttpGlideModule {
}
