package com.alvania.book.utils.params;

import com.zallario.pack.bean.Params;

/**
 * Arguments of a page opened through ActivityJumpUtils (extra "EXTRA_PAGE_PARAMS"). It is a
 * Params, so WebActivity, which reads that extra as Params, takes it as it is.
 */
public class PageParams extends Params {
}
