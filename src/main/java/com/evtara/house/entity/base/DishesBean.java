/*
 * Represents one dish with its price, category, image, description, count and an optional selected
 * property, and can travel between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must keep the same field order, and CREATOR rebuilds instances through that
 * constructor. getKey and getDetailsName both combine the dish with its selected property, so one
 * dish picked with two different properties gets two keys and two labels.
 */
package com.evtara.house.entity.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtara.house.app.utils.NumberFormatUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import me.mvp.frame.utils.DataTypeUtils;

/**
 * @ClassName DishesBean
 */
public class DishesBean implements Parcelable {

	/**
	 * Required by Parcelable; createFromParcel delegates to the protected Parcel constructor.
	 */
	public static final Creator<DishesBean> CREATOR = new Creator<DishesBean>() {
		@Override
		public DishesBean createFromParcel(Parcel in) {
			return new DishesBean(in);
		}

		@Override
		public DishesBean[] newArray(int size) {
			return new DishesBean[size];
		}
	};

	private String dishId;
	private String name;
	private int price;
	private int number;
	private CategoryBean category;
	private String imageUrl;
	private String description;
	/**
	 * Gson fills this field from the JSON key property, not from the field name, so renaming the
	 * field does not change the JSON it maps to.
	 */
	@SerializedName( "property" )
	private DishProperty SelectionProperties;/*菜品属性用户选择*/
	private ArrayList<DishProperty> properties;/*菜品属性-(冰/甜度)*/

	/**
	 * The properties list is not set here and stays null until setProperties is called.
	 */
	public DishesBean( String dishId, String name, int price, CategoryBean category, String imageUrl, String description, DishProperty SelectionProperties,
			int number ) {
		this.dishId = dishId;
		this.name = name;
		this.price = price;
		this.category = category;
		this.imageUrl = imageUrl;
		this.description = description;
		this.SelectionProperties = SelectionProperties;
		this.number = number;
	}

	/**
	 * Reads values in exactly the order writeToParcel writes them; a mismatch on either side
	 * shifts every later value.
	 */
	protected DishesBean( Parcel in ) {
		dishId = in.readString();
		name = in.readString();
		price = in.readInt();
		category = in.readParcelable( CategoryBean.class.getClassLoader() );
		imageUrl = in.readString();
		description = in.readString();
		SelectionProperties = in.readParcelable( DishProperty.class.getClassLoader() );
		number = in.readInt();
	}

	public String getDishId() {
		return dishId;
	}

	public void setDishId( String dishId ) {
		this.dishId = dishId;
	}


	public String getName() {
		return name;
	}

	/**
	 * With a selected property named Less ice, a dish named Latte reads Latte(Less ice); with no
	 * selection it is just the name.
	 */
	public String getDetailsName() {
		if ( !DataTypeUtils.isEmpty( getSelectionProperties() ) ) {
			return getName() + "(" + getSelectionProperties().getName() + ")";
		} else {
			return this.name;
		}
	}

	public void setName( String name ) {
		this.name = name;
	}

	public int getPrice() {
		return price;
	}

	/*显示页面上*/
	public String getPriceString() {
		// The price stays an int and only becomes text here, behind the yuan sign, so arithmetic
		// should use getPrice.
		return "￥" + NumberFormatUtils.priceUtil3( price );
	}

	public void setPrice( int price ) {
		this.price = price;
	}

	public CategoryBean getCategory() {
		return category;
	}

	public void setCategory( CategoryBean category ) {
		this.category = category;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl( String imageUrl ) {
		this.imageUrl = imageUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription( String description ) {
		this.description = description;
	}

	public ArrayList getProperties() {
		return properties;
	}

	public void setProperties( ArrayList properties ) {
		this.properties = properties;
	}

	public DishProperty getSelectionProperties() {
		return SelectionProperties;
	}

	public void setSelectionProperties( DishProperty SelectionProperties ) {
		this.SelectionProperties = SelectionProperties;
	}

	/**
	 * Built by string concatenation: dishId d1 with selected property id 7 gives d17, and with no
	 * selection just d1, so the same dish with different choices yields distinct keys.
	 */
	public String getKey() {
		if ( !DataTypeUtils.isEmpty( SelectionProperties ) )
			return dishId + SelectionProperties.getId();
		else return dishId;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber( int number ) {
		this.number = number;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Must mirror the Parcel constructor's read order field for field.
	 */
	@Override
	public void writeToParcel( Parcel parcel, int flags ) {
		parcel.writeString( dishId );
		parcel.writeString( name );
		parcel.writeInt( price );
		parcel.writeParcelable( category, flags );
		parcel.writeString( imageUrl );
		parcel.writeString( description );
		parcel.writeParcelable( SelectionProperties, flags );
		parcel.writeInt( number );
	}

}
