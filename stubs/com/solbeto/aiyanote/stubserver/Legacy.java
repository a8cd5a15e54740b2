/*
 * Replacement of the app's server for local runs and tests: the old API (Urls + http/Api) that
 * live code still calls (the storage box's older editor, its image upload service, folder moves
 * and batch todo abandon). It works on the same note tables as the new API and answers in the old
 * flat form, the fields next to code and msg.
 */
package com.solbeto.aiyanote.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import static com.solbeto.aiyanote.stubserver.StubServer.Fail;
import static com.solbeto.aiyanote.stubserver.StubServer.Req;
import static com.solbeto.aiyanote.stubserver.StubServer.copy;
import static com.solbeto.aiyanote.stubserver.StubServer.obj;

final class Legacy {

    private final StubServer s;

    Legacy(StubServer s) {
        this.s = s;
    }

    /** The flat answer to an old-API call, or null when the path is not one of the old API. */
    JSONObject handle(String method, String path, Map<String, String> query, byte[] body, String sessionId) {
        String kind = null;
        String rest = null;
        for (String k : Notes.KINDS) {
            String base = "todo".equals(k) ? "/upgrade/todo_note" : "/" + k + "_note";
            if (path.equals(base)) {
                kind = k;
                rest = "";
            } else if (path.startsWith(base + "/")) {
                kind = k;
                rest = path.substring(base.length() + 1);
            } else if (path.equals("/" + k + "_note/to_folder")) {
                kind = k;
                rest = "to_folder";
            }
        }
        boolean chunkCall = path.equals("/upgrade/todo_chunk");
        if (chunkCall) {
            kind = "todo";
            rest = "chunk";
        }
        if (kind == null || !(rest.isEmpty() || rest.equals("team") || rest.equals("chunks") || rest.equals("hard")
                || rest.equals("to_folder") || rest.equals("chunk") || rest.equals("chunk_sorts"))) {
            return null;
        }
        Req r = new Req();
        r.method = method;
        r.query = query;
        r.sessionId = sessionId;
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            r.body = JSON.parseObject(text, Feature.OrderedField);
        }
        JSONObject out = obj("code", "OperationSuccess", "msg", "操作成功");
        try {
            s.accounts.attachSession(r);
            s.accounts.requireLogin(r);
            JSONObject data = call(r, kind, rest);
            out.putAll(data);
            out.put("data", data);
        } catch (Fail f) {
            out.put("code", f.code);
            out.put("msg", f.getMessage());
        }
        return out;
    }

    private JSONObject note(Req r, String kind, String id) {
        JSONObject n = id == null ? null : s.notes.notes(kind).getJSONObject(id);
        if (n == null || n.getLongValue("delete_at") != 0 || !s.notes.mine(r, n)) {
            throw new Fail("NoteNotFound", "便签不存在");
        }
        return n;
    }

    private JSONObject call(Req r, String kind, String rest) {
        String m = r.method;
        if (rest.isEmpty() && "POST".equals(m)) {
            JSONObject fields = copy(r.body);
            fields.remove("chunks");
            JSONObject n = s.notes.newRow(r, kind, false, fields, "");
            JSONArray ids = new JSONArray();
            for (Object o : StubServer.elements(r.body, "chunks")) {
                ids.add(s.notes.createChunk(r, kind, (JSONObject) o, n.getString("note_id"), "").getString("chunk_id"));
            }
            return obj("note_id", n.getString("note_id"), "create_at", n.getLongValue("create_at"),
                    "update_at", n.getLongValue("update_at"), "chunk_ids", ids);
        }
        if (rest.isEmpty() && "PUT".equals(m)) {
            JSONObject n = note(r, kind, r.query.get("note_id"));
            s.notes.merge(n, r.body, "note_id");
            return obj("note_id", n.getString("note_id"), "update_at", n.getLongValue("update_at"));
        }
        if (rest.isEmpty() && "GET".equals(m)) {
            return obj("note", s.notes.view(r, note(r, kind, r.query.get("note_id"))));
        }
        if ("team".equals(rest) && "PUT".equals(m)) {
            // The old "team note": the note is shared through a team of its own.
            JSONObject n = note(r, kind, r.query.get("note_id"));
            JSONObject t = s.teams.newTeam(r.uid(), n.getString("title"), null);
            n.put("team_id", t.getString("team_id"));
            n.put("privacy", "off");
            n.put("update_at", s.tick());
            return obj("note_id", n.getString("note_id"), "team_id", t.getString("team_id"),
                    "team_code", t.getString("team_code"), "update_at", n.getLongValue("update_at"));
        }
        if ("chunks".equals(rest) && "GET".equals(m)) {
            JSONObject n = note(r, kind, r.query.get("note_id"));
            JSONArray list = new JSONArray();
            for (Object o : s.notes.chunks(kind).values()) {
                JSONObject c = (JSONObject) o;
                if (n.getString("note_id").equals(c.getString("note_id")) && c.getLongValue("delete_at") == 0) {
                    list.add(s.notes.view(r, c));
                }
            }
            return obj("chunks", list);
        }
        if ("hard".equals(rest) && "PUT".equals(m)) {
            JSONObject n = note(r, kind, r.query.get("note_id"));
            JSONObject fields = copy(r.body);
            fields.remove("new_chunks");
            fields.remove("update_chunks");
            fields.remove("delete_chunk_ids");
            s.notes.merge(n, fields, "note_id");
            JSONArray ids = new JSONArray();
            for (Object o : StubServer.elements(r.body, "new_chunks")) {
                ids.add(s.notes.createChunk(r, kind, (JSONObject) o, n.getString("note_id"), "").getString("chunk_id"));
            }
            for (Object o : StubServer.elements(r.body, "update_chunks")) {
                JSONObject el = (JSONObject) o;
                JSONObject c = s.notes.chunks(kind).getJSONObject(String.valueOf(el.getString("chunk_id")));
                if (c != null && n.getString("note_id").equals(c.getString("note_id"))) {
                    s.notes.merge(c, el, "chunk_id");
                }
            }
            JSONArray deletes = r.body.getJSONArray("delete_chunk_ids");
            if (deletes != null) {
                for (Object id : deletes) {
                    JSONObject c = s.notes.chunks(kind).getJSONObject(String.valueOf(id));
                    if (c != null && n.getString("note_id").equals(c.getString("note_id"))
                            && c.getLongValue("delete_at") == 0) {
                        s.notes.tombstone(kind, true, c);
                    }
                }
            }
            n.put("update_at", s.tick());
            return obj("note_id", n.getString("note_id"), "update_at", n.getLongValue("update_at"), "new_chunk_ids", ids);
        }
        if ("chunk_sorts".equals(rest) && "PUT".equals(m)) {
            // A note's item order (Api.NoteSort): each listed item of the note takes its sort and pin.
            JSONObject n = note(r, kind, r.query.get("note_id"));
            for (Object o : StubServer.elements(r.body, "chunks")) {
                JSONObject el = (JSONObject) o;
                JSONObject c = s.notes.chunks(kind).getJSONObject(String.valueOf(el.getString("chunk_id")));
                if (c != null && n.getString("note_id").equals(c.getString("note_id"))) {
                    s.notes.merge(c, el, "chunk_id");
                }
            }
            n.put("update_at", s.tick());
            return obj("note_id", n.getString("note_id"), "update_at", n.getLongValue("update_at"));
        }
        if ("to_folder".equals(rest) && "POST".equals(m)) {
            JSONObject n = note(r, kind, r.body.getString("note_id"));
            Notes.setFolder(n, obj("folder_id", r.body.getString("folder_id"),
                    "parent_folder_id", r.body.getString("parent_folder_id")));
            n.put("update_at", s.tick());
            return obj("note", obj("note_id", n.getString("note_id"), "folder_id", n.getString("folder_id"),
                    "parent_folder_id", n.getString("parent_folder_id"), "note_type", kind + "_note"),
                    "update_at", n.getLongValue("update_at"));
        }
        if ("chunk".equals(rest) && "PUT".equals(m)) {
            String id = r.query.get("chunk_id");
            JSONObject c = id == null ? null : s.notes.chunks(kind).getJSONObject(id);
            if (c == null || !s.notes.mine(r, c)) {
                throw new Fail("ChunkNotFound", "事项不存在");
            }
            s.notes.merge(c, r.body, "chunk_id");
            return obj("chunk_id", id, "update_at", c.getLongValue("update_at"));
        }
        throw new Fail("ParamError", "未知接口");
    }
}
