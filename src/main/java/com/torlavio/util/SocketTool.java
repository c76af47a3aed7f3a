package com.torlavio.util;

public class SocketTool {
}
