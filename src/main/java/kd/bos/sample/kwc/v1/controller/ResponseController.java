/*
 * Exposes GET endpoints under /kd/bos/sample/resp that each return a different result shape:
 * nothing, a plain string, one MyDTO, a list of them, a map, a list of maps, a RestApiResponse
 * wrapper, or a thrown RestApiException. Every call builds fresh objects, so no state is shared
 * between requests.
 */
package kd.bos.sample.kwc.v1.controller;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.kwc.v1.annotation.GetMapping;
import kd.bos.kwc.v1.annotation.RequestMapping;
import kd.bos.kwc.v1.annotation.RequiresPermission;
import kd.bos.kwc.v1.annotation.RestController;
import kd.bos.open.v3.common.exception.RestApiException;
import kd.bos.open.v3.common.http.HttpStatusCode;
import kd.bos.open.v3.common.http.RestApiResponse;

/**
 * demonstrate response data
 */
@RestController
@RequestMapping("/kd/bos/sample/resp")
public class ResponseController {

	@GetMapping("/null")
	@RequiresPermission(permitAll=true)
	public void getNull() {}
	
	@RequestMapping(value = "/hello" ,method="GET")
	@RequiresPermission(permitAll=true)
	public String hello() {
		return "hello world";
	}
	
	@RequestMapping(value = "/dto" ,method="GET")
	@RequiresPermission(permitAll=true)
	public MyDTO getObject() {
		return new MyDTO("object");
	}
	
	@RequestMapping(value = "/listdto" ,method="GET")
	@RequiresPermission(permitAll=true)
	public List<MyDTO> getListDTO(){
		List<MyDTO> l = new ArrayList<>(1);
		l.add(new MyDTO("object 1."));
		l.add(new MyDTO("object 2."));
		return l;
	}
	
	@RequestMapping(value = "/map" ,method="GET")
	@RequiresPermission(permitAll=true)
	public Map<String,Object> getMap() {
		// HashMap gives no iteration order, so obj3 and obj4 may come out in either order.
		Map<String,Object> map = new HashMap<>();
		map.put("obj3", "object 3");
		map.put("obj4", "object 4");
		return map;
	}
	
	@RequestMapping(value = "/listmap" ,method="GET")
	@RequiresPermission(permitAll=true)
	public List<Map<String,Object>> getListMap() {
		Map<String,Object> map = new HashMap<>();
		map.put("obj3", "object 3");
		map.put("obj4", "object 4");
		// The list holds exactly one element, the map built above.
		List<Map<String,Object>> list = new ArrayList<>(1);
		list.add(map);
		return list;
	}
	
	/* here demonstrate how to use RestApiResponse to finish user customized response  */
	@RequestMapping(value = "/restapiresponse" ,method = "GET")
	@RequiresPermission(permitAll=true)
	public RestApiResponse<MyDTO> restApiResponse(){
		// RestApiResponse.ok wraps the DTO, unlike the other endpoints, which return bare values.
		return RestApiResponse.ok(new MyDTO("hello world."));
	}
    
	@RequestMapping(value="/error" ,method = "GET")
	@RequiresPermission(permitAll=true)
	public MyDTO throwError() {
		// Always throws, so the declared MyDTO is never returned; the status passed is
		// NOT_IMPLEMENTED.
		throw new RestApiException("oo, I'm sorry, throw an error.", HttpStatusCode.NOT_IMPLEMENTED, null);
	}
	
	public static class MyDTO implements Serializable {
		private static final long serialVersionUID = -5368530971247397341L;
		
		private String data;
		public MyDTO(String data) {
			this.data = data;
		}
		
		public String getData() {
			return data;
		}
		public void setData(String data) {
			this.data = data;
		}
		
		@Override
		public String toString() {
			// The value is inserted without escaping; a null data field formats as the text null,
			// giving {"data":"null"}.
			return String.format("{\"data\":\"%s\"}", this.data);
		}
	}
}
