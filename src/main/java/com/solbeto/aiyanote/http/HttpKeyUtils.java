/*
 * Declares four string constants, each equal to its own name, for team-access, team-operation,
 * note-not-found and chunk-not-found cases.
 */
package com.solbeto.aiyanote.http;

public class HttpKeyUtils {
    public  static final String AccessTeamForbidden="AccessTeamForbidden";
    public  static final String TeamOperationForbidden="TeamOperationForbidden";
    public  static final String NoteNotFound="NoteNotFound";
    public  static final String ChunkNotFound="ChunkNotFound";
}
