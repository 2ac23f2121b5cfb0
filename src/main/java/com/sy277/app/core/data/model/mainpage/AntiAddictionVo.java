package com.sy277.app.core.data.model.mainpage;

/** The anti-addiction notice row. */
public class AntiAddictionVo {


}
