/*
 * Shows how users requests bind their inputs. It covers path ids, a header, query parameters with
 * and without defaults, and typed values converted to Integer, BigDecimal, Date and Boolean.
 * Bodies are bound either as a raw String or as a map. Every handler formats its bound inputs back
 * into one response string. Most handlers require a permission item on the bos_user entity, while
 * the type-conversion PATCH sets permitAll.
 */
package kd.bos.sample.kwc.v1.controller;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import kd.bos.kwc.v1.annotation.GetMapping;
import kd.bos.kwc.v1.annotation.PatchMapping;
import kd.bos.kwc.v1.annotation.PathVariable;
import kd.bos.kwc.v1.annotation.PostMapping;
import kd.bos.kwc.v1.annotation.PutMapping;
import kd.bos.kwc.v1.annotation.RequestBody;
import kd.bos.kwc.v1.annotation.RequestHeader;
import kd.bos.kwc.v1.annotation.RequestMapping;
import kd.bos.kwc.v1.annotation.RequestParam;
import kd.bos.kwc.v1.annotation.RequiresPermission;
import kd.bos.kwc.v1.annotation.RestController;

/**
 * 演示注解方式指定请求路径、请求方式下的参数校验、类型转换场景功能
 */
@RestController
@RequestMapping("/kd/bos/sample/param/users")
public class ReqParamController {

    /**
     * Reads the accept header along with the path id, and both are echoed verbatim.
     */
    @GetMapping("/{id}")
    @RequiresPermission(entityNumber = "bos_user", permissionItemId = "47150e89000000ac")
    public String getUser(@PathVariable("id") Long id,
                          @RequestHeader("accept") String acceptHeader) {
        return "User ID: " + id + ", Accept Header: " + acceptHeader;
    }

    /**
     * fields is marked required, unlike the same parameter in OrderController.getOrders. page
     * defaults to 0 here.
     */
    @GetMapping
    @RequiresPermission(entityNumber = "bos_user", permissionItemId = "47150e89000000ac")
    public String searchUsers(
            @RequestParam(value = "fields", required = true, defaultValue = "") String fields,
            @RequestParam(value = "billno", required = false, defaultValue = "") String billNo,
            @RequestParam(value = "sort", required = false, defaultValue = "") String sort,
            @RequestParam(value = "page", required = false, defaultValue = "0") int page,
            @RequestParam(value = "size", required = false, defaultValue = "10") int size) {
        // %s formats the int page and size through their string form, so the defaults print page:
        // 0, size: 10.
        return String.format("Searching users: fields: %s, filter-billno: %s, sort: %s, page: %s, size: %s.", fields,
                billNo, sort, page, size);
    }

    /**
     * Every query parameter here is required and has no default. Each one reaches the method
     * already converted to its declared type.
     */
    @PatchMapping("/{id}/modify")
    @RequiresPermission(permitAll = true)
    public String checkValueType(@PathVariable("id") Long id,
                                 @RequestParam("name") String name,
                                 @RequestParam("age") Integer age,
                                 @RequestParam("height") BigDecimal height,
                                 @RequestParam("weight") BigDecimal weight,
                                 @RequestParam("birthday") Date birthday,
                                 @RequestParam("gender") Boolean gender) {
        // birthday prints through Date.toString, so the output shows the default-time-zone form
        // rather than the submitted text.
        return String.format("Modify users, id: %s, name: %s, age: %s, hight: %s, weight: %s, birthday: %s, gender:%s.",
                id, name, age, height, weight, birthday, gender);
    }

    /**
     * name comes from the query string, while the whole body is bound as one raw String and echoed
     * without parsing.
     */
    @PostMapping
    @RequiresPermission(entityNumber = "bos_user", permissionItemId = "47156aff000000ac")
    public String createUser(@RequestParam("name") String name,
                             @RequestBody String userJson) {
        return "Created user: " + name + ", Data: " + userJson;
    }


    @PutMapping("/{id}")
    @RequiresPermission(entityNumber = "bos_user", permissionItemId = "4715a0df000000ac")
    public String modifyUser(@PathVariable("id") Long id,
                            @RequestParam("name") String name,
                            @RequestBody Map<String,Object> data) {
        // data.toString() dereferences the map, so a null body would throw NullPointerException
        // here instead of printing null the way plain concatenation would.
        return "Modify user: " + id + ", "+ name +", Data: " + data.toString();
    }
}
