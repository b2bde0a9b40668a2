/*
 * Subclass of AboutUsActivity that adds nothing of its own.
 */
package com.alvania.book;

import com.alvania.book.business.personal.AboutUsActivity;

public class RandomString extends AboutUsActivity {}
