package com.huantansheng.easyphotos.utils.file; public class FileUtils {}
