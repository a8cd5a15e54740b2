package com.huantansheng.easyphotos.callback; public abstract class SelectCallback {}
