/*
 * Handles purchase-order requests under one base route: a POST echoes the bound JSON body, a list
 * GET and a single-order GET answer with fixed order data, and an objectInfo GET returns a form
 * layout that describes the order fields. Both read endpoints return an order object with baseInfo
 * and purchaseInfo groups. The list endpoint builds it as a JSON array inside a text block, and
 * the single-order endpoint builds it as nested maps. The objectInfo field ids are the same
 * strings used as keys in those groups. No fields are shared, so each handler stands alone and
 * calls may come in any order.
 */
package kd.bos.sample.kwc.v1.controller;

import java.util.HashMap;
import java.util.Map;

import kd.bos.kwc.v1.annotation.GetMapping;
import kd.bos.kwc.v1.annotation.PathVariable;
import kd.bos.kwc.v1.annotation.PostMapping;
import kd.bos.kwc.v1.annotation.RequestBody;
import kd.bos.kwc.v1.annotation.RequestMapping;
import kd.bos.kwc.v1.annotation.RequestParam;
import kd.bos.kwc.v1.annotation.RequiresPermission;
import kd.bos.kwc.v1.annotation.RestController;

/**
 * 采购订单示例
 */
@RestController
@RequestMapping("/kd/bos/sample/pur_orders")
public class OrderController {

    /**
     * The body is bound into a map of field names to values. The permission annotation sets
     * permitAll instead of naming an entity and a permission item, unlike the guarded handlers in
     * ReqParamController.
     */
    @PostMapping
    @RequiresPermission(permitAll = true)
    public Map<String, Object> createOrder(@RequestBody Map<String, Object> data) {
        // Returns the very map instance it received, with no copy or validation, so the response
        // carries exactly the keys and values the body bound to. An empty body map comes back
        // empty.
        return data;
    }

    /**
     * Every query parameter is optional. fields, billno and sort default to empty strings, page
     * defaults to 1 and size to 10, so a bare GET with no query string still binds all five and
     * reaches the method. page defaults to 1 here, while ReqParamController.searchUsers defaults
     * it to 0 and requires fields.
     */
    @GetMapping
    @RequiresPermission(permitAll = true)
    public String getOrders(
            @RequestParam(value = "fields", required = false, defaultValue = "") String fields,
            @RequestParam(value = "billno", required = false, defaultValue = "") String billNo,
            @RequestParam(value = "sort", required = false, defaultValue = "") String sort,
            @RequestParam(value = "page", required = false, defaultValue = "1") int page,
            @RequestParam(value = "size", required = false, defaultValue = "10") int size) {

        // Returns JSON text for an array holding one order object with baseInfo and purchaseInfo.
        // In a text block, the common leading indentation is stripped, and the closing delimiter's
        // column sets it; that column lines up with the opening bracket. So the string begins with
        // [{, and because the delimiter sits on its own line, it ends with }] followed by a
        // newline. Unlike getOrder, this purchaseInfo also includes priceList.
        return """
                [{
                  "baseInfo": {
                    "org": "华东采购中心",
                    "billNo": "PO202501150001",
                    "billType": "委外采购订单",
                    "orderDate": "2025-01-15",
                    "billStatus": "已提交"
                  },
                  "purchaseInfo": {
                    "purchaseDept": "生产采购部",
                    "purchaseGroup": "原材料采购组",
                    "purchaser": "张三",
                    "orderSupplier": "示例供应商",
                    "contact": "李经理",
                    "contactPhone": "13800000001",
                    "contactAddress": "示例市示例区示例路1号",
                    "supplySupplier": "示例供应商",
                    "supplyContact": "王主管",
                    "supplyContactAddress": "示例市示例区示例路1号2号楼",
                    "supplyContactPhone": "13800000002",
                    "paymentSupplier": "示例供应商",
                    "settlementSupplier": "示例供应商",
                    "supplierDirectShipping": true,
                    "priceList": "标准价目表2025"
                  }
                }]
                """;
    }

    /**
     * Binds the trailing path segment as a Long id. The result has the same two-group shape as an
     * element of the getOrders array, but it is built from HashMaps instead of text.
     */
    @GetMapping("/{id}")
    @RequiresPermission(permitAll = true)
    public Map<String, Object> getOrder(@PathVariable("id") Long id) {
        // The outer map holds exactly two entries, baseInfo and purchaseInfo, each pointing to a
        // nested map.
        Map<String, Object> result = new HashMap<>(2);
        // baseInfo takes five string entries. An initial capacity of 5 rounds up to a table of 8,
        // and the default 0.75 load factor gives a resize threshold of 6, so these five puts never
        // rehash. HashMap keeps no insertion order, so the key order of the response is not
        // guaranteed to follow these puts.
        Map<String, Object> baseInfo = new HashMap<>(5);
        baseInfo.put("org", "华东采购中心");
        baseInfo.put("billNo", "PO202501150001");
        baseInfo.put("billType", "委外采购订单");
        baseInfo.put("orderDate", "2025-01-15");
        baseInfo.put("billStatus", "已提交");
        // The nested map is stored by reference, not copied, so result exposes whatever baseInfo
        // holds at the time it is read.
        result.put("baseInfo", baseInfo);
        // purchaseInfo collects the purchase-group values, all strings except one Boolean entry.
        Map<String, Object> purchaseInfo = new HashMap<>(13);
        purchaseInfo.put("purchaseDept", "生产采购部");
        purchaseInfo.put("purchaseGroup", "原材料采购组");
        purchaseInfo.put("purchaser", "张三");
        purchaseInfo.put("orderSupplier", "示例供应商");
        purchaseInfo.put("contact", "李经理");
        purchaseInfo.put("contactPhone", "13800000001");
        purchaseInfo.put("contactAddress", "示例市示例区示例路1号");
        purchaseInfo.put("supplySupplier", "示例供应商");
        purchaseInfo.put("supplyContact", "王主管");
        purchaseInfo.put("supplyContactAddress", "示例市示例区示例路1号2号楼");
        purchaseInfo.put("supplyContactPhone", "13800000002");
        purchaseInfo.put("paymentSupplier", "示例供应商");
        purchaseInfo.put("settlementSupplier", "示例供应商");
        // Autoboxed to a Boolean, so this value stays a boolean rather than text. That matches the
        // switch field type that getObjectInfo declares for this id.
        purchaseInfo.put("supplierDirectShipping", true);
        result.put("purchaseInfo", purchaseInfo);
        // Nothing is cached, so every call builds and returns fresh maps, and a caller that
        // mutates them affects no later request.
        return result;
    }

    /**
     * 实体元数据信息查询接口, baseInfo: 基本信息字段分组，purchaseInfo: 采购信息字段分组
     *
     * @return 实体元数据结构描述
     */
    @GetMapping("/objectInfo")
    @RequiresPermission(permitAll = true)
    public String getObjectInfo() {
        // Returns a form description whose two keys, baseInfo and purchaseInfo, each hold a title
        // and an ordered fields array. Each field has an id, label, value, type and required,
        // readonly and disabled flags. Only org and billNo add minLength and maxLength. Select
        // fields carry options as label/value pairs, and each field's default value is one of
        // those pairs. Text-with-search fields add searchable and searchIcon, and the switch field
        // holds a boolean value. The required fields are org, billNo, billType, orderDate,
        // billStatus and orderSupplier.
        return """
                {
                  "baseInfo": {
                    "title": "基本信息",
                    "fields": [
                      {
                        "id": "org",
                        "label": "采购组织",
                        "minLength": 1,
                        "maxLength": 100,
                        "value": "",
                        "type": "text",
                        "required": true,
                        "readonly": false,
                        "disabled": false,
                        "placeholder": "请输入采购组织"
                      },
                      {
                        "id": "billNo",
                        "label": "单据编号",
                        "minLength": 1,
                        "maxLength": 50,
                        "value": "",
                        "type": "text",
                        "required": true,
                        "readonly": false,
                        "disabled": false,
                        "placeholder": "请输入单据编号"
                      },
                      {
                        "id": "billType",
                        "label": "单据类型",
                        "value": "委外采购订单",
                        "type": "select",
                        "required": true,
                        "readonly": false,
                        "disabled": false,
                        "options": [
                          { "label": "委外采购订单", "value": "委外采购订单" },
                          { "label": "普通采购订单", "value": "普通采购订单" },
                          { "label": "服务采购订单", "value": "服务采购订单" }
                        ]
                      },
                      {
                        "id": "orderDate",
                        "label": "订单日期",
                        "value": "2025-09-19",
                        "type": "date",
                        "required": true,
                        "readonly": false,
                        "disabled": false,
                        "placeholder": "请选择订单日期"
                      },
                      {
                        "id": "billStatus",
                        "label": "单据状态",
                        "value": "暂存",
                        "type": "select",
                        "required": true,
                        "readonly": false,
                        "disabled": false,
                        "options": [
                          { "label": "暂存", "value": "暂存" },
                          { "label": "已提交", "value": "已提交" },
                          { "label": "已审核", "value": "已审核" },
                          { "label": "已关闭", "value": "已关闭" }
                        ]
                      }
                    ]
                  },
                  "purchaseInfo": {
                    "title": "采购信息",
                    "fields": [
                      {
                        "id": "purchaseDept",
                        "label": "采购部门",
                        "value": "",
                        "type": "text-with-search",
                        "required": false,
                        "readonly": false,
                        "disabled": false,
                        "placeholder": "请选择采购部门",
                        "searchable": true,
                        "searchIcon": true
                      },
                      {
                        "id": "purchaseGroup",
                        "label": "采购组",
                        "value": "",
                        "type": "text-with-search",
                        "required": false,
                        "readonly": false,
                        "disabled": false,
                        "placeholder": "请选择采购组",
                        "searchable": true,
                        "searchIcon": true
                      },
                      {
                        "id": "purchaser",
                        "label": "采购员",
                        "value": "",
                        "type": "text-with-search",
                        "required": false,
                        "readonly": false,
                        "disabled": false,
                        "placeholder": "请选择采购员",
                        "searchable": true,
                        "searchIcon": true
                      },
                      {
                        "id": "orderSupplier",
                        "label": "订货供应商",
                        "value": "",
                        "type": "text-with-search",
                        "required": true,
                        "readonly": false,
                        "disabled": false,
                        "placeholder": "请选择订货供应商",
                        "searchable": true,
                        "searchIcon": true
                      },
                      {
                        "id": "contact",
                        "label": "联系人",
                        "value": "",
                        "type": "text",
                        "required": false,
                        "readonly": false,
                        "disabled": false,
                        "placeholder": "请输入联系人"
                      },
                      {
                        "id": "contactPhone",
                        "label": "联系人电话",
                        "value": "",
                        "type": "text",
                        "required": false,
                        "readonly": false,
                        "disabled": false,
                        "placeholder": "请输入联系人电话"
                      },
                      {
                        "id": "contactAddress",
                        "label": "联系地址",
                        "value": "",
                        "type": "text",
                        "required": false,
                        "readonly": false,
                        "disabled": false,
                        "placeholder": "请输入联系地址"
                      },
                      {
                        "id": "supplySupplier",
                        "label": "供货供应商",
                        "value": "",
                        "type": "text",
                        "required": false,
                        "readonly": false,
                        "disabled": false,
                        "placeholder": "请输入供货供应商"
                      },
                      {
                        "id": "supplyContact",
                        "label": "供货联系人",
                        "value": "",
                        "type": "text",
                        "required": false,
                        "readonly": false,
                        "disabled": false,
                        "placeholder": "请输入供货联系人"
                      },
                      {
                        "id": "supplyContactAddress",
                        "label": "供货联系地址",
                        "value": "",
                        "type": "text",
                        "required": false,
                        "readonly": false,
                        "disabled": false,
                        "placeholder": "请输入供货联系地址"
                      },
                      {
                        "id": "supplyContactPhone",
                        "label": "供货联系人电话",
                        "value": "",
                        "type": "text",
                        "required": false,
                        "readonly": false,
                        "disabled": false,
                        "placeholder": "请输入供货联系人电话"
                      },
                      {
                        "id": "paymentSupplier",
                        "label": "收款供应商",
                        "value": "",
                        "type": "text",
                        "required": false,
                        "readonly": false,
                        "disabled": false,
                        "placeholder": "请输入收款供应商"
                      },
                      {
                        "id": "settlementSupplier",
                        "label": "结算供应商",
                        "value": "",
                        "type": "text",
                        "required": false,
                        "readonly": false,
                        "disabled": false,
                        "placeholder": "请输入结算供应商"
                      },
                      {
                        "id": "supplierDirectShipping",
                        "label": "供应商直运",
                        "value": false,
                        "type": "switch",
                        "required": false,
                        "readonly": false,
                        "disabled": false
                      },
                      {
                        "id": "priceList",
                        "label": "价目表",
                        "value": "",
                        "type": "text-with-search",
                        "required": false,
                        "readonly": false,
                        "disabled": false,
                        "placeholder": "请选择价目表",
                        "searchable": true,
                        "searchIcon": true
                      }
                    ]
                  }
                }
                """;
    }

}
