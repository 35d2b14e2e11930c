/*
 * Maps GET, POST, PUT, DELETE and PATCH to handlers under one users route. Each handler returns a
 * line of text that names its method and echoes the bound id, the body, or both. No state is
 * shared between the handlers.
 */
package kd.bos.sample.kwc.v1.controller;

import java.util.Map;

import kd.bos.kwc.v1.annotation.DeleteMapping;
import kd.bos.kwc.v1.annotation.GetMapping;
import kd.bos.kwc.v1.annotation.PatchMapping;
import kd.bos.kwc.v1.annotation.PathVariable;
import kd.bos.kwc.v1.annotation.PostMapping;
import kd.bos.kwc.v1.annotation.PutMapping;
import kd.bos.kwc.v1.annotation.RequestBody;
import kd.bos.kwc.v1.annotation.RequestMapping;
import kd.bos.kwc.v1.annotation.RequiresPermission;
import kd.bos.kwc.v1.annotation.RestController;

/**
 * 用户管理控制器, 演示注解方式指定请求路径、请求方式
 */
@RestController
@RequestMapping("/kd/bos/sample/httpmethod/users")
public class ReqMappingController {

    @GetMapping("/{id}")
    @RequiresPermission(permitAll = true)
    public String getUser(@PathVariable("id") Long id) {
        // Concatenation renders the Long in decimal, so id 42 yields GET: id=42.
        return "GET: id=" + id;
    }

    @PostMapping
    @RequiresPermission(permitAll = true)
    public String postUser(@RequestBody Map<String, Object> data) {
        // The body text comes from the bound map's toString, for example {name=a}.
        return "POST: data:" + data;
    }

    @PutMapping("/{id}")
    @RequiresPermission(permitAll = true)
    public String putUser(@PathVariable("id") Long id, @RequestBody Map<String, Object> data) {
        // PUT uses the same /{id} route as GET and DELETE, and only the HTTP method tells them
        // apart.
        return "PUT: id=" + id + ", data:" + data;
    }

    @DeleteMapping("/{id}")
    @RequiresPermission(permitAll = true)
    public String deleteUser(@PathVariable("id") Long id) {
        return "DELETE: id=" + id;
    }

    /**
     * PATCH targets the /{id}/audit sub-path instead of the bare id route.
     */
    @PatchMapping("/{id}/audit")
    @RequiresPermission(permitAll = true)
    public String patchUser(@PathVariable("id") Long id) {
        return "PATCH: id=" + id;
    }
}
