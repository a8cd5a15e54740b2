package com.previewlibrary; public class ZoomMediaLoader {}
